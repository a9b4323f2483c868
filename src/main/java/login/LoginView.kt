package login

/**
 * The sign-up screen that holds the join pager. Its presenter calls nothing on it.
 */
interface LoginView
