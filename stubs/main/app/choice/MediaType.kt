// Stand-in for the MediaType enum of the TedImagePicker library (its type enums live in app.choice in
// this tree, beside SelectionMode and VerticalPosition), which no registry here serves. Written from
// its callers (app/order/form/OrderForm.kt, InquireFormController.kt).
package app.choice

enum class MediaType { IMAGE, VIDEO }
