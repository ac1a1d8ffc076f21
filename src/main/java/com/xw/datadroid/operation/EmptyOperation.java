package com.xw.datadroid.operation;

/**
 * This class has no members and, unlike the other classes here, does not implement Operation.
 */
public class EmptyOperation{

}
