package app.view

/**
 * Marks a screen that shows a 401 itself (the login and sign-up screens) instead of having
 * ApiClient and SessionChecker log the user out.
 */
interface ActivityView
