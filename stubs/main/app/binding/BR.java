// Stand-in for the BR class the data-binding compiler generates for package app.binding: the
// variable ids the binding classes pass. Names in DataBinderMapperImpl's BR table keep its ids;
// the rest take the id their setter notifies, or one past the table.
package app.binding;

public class BR {
    public static final int _all = 0;
    /**
     * A generated BR numbers ids consecutively by name; these do not.
     */
    public static final int amount = 101;
    public static final int balance = 102;
    public static final int code = 50;
    public static final int currency = 103;
    public static final int date = 58;
    public static final int description = 13;
    public static final int header = 104;
    public static final int paymentType = 67;
    public static final int subtitle = 71;
    public static final int summary = 70;
    public static final int text = 91;
    public static final int title = 95;
}
