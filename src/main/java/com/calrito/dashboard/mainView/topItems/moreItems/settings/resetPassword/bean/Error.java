/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.resetPassword.bean;

public class Error {
}
