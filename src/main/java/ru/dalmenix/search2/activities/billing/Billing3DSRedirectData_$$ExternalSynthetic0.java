/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package ru.dalmenix.search2.activities.billing;

public class Billing3DSRedirectData_$$ExternalSynthetic0
{

}
