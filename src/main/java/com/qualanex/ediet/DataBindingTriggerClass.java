/*
 * Declares an empty public class with no members or behaviour.
 */
package com.qualanex.ediet;

public class DataBindingTriggerClass {
}
