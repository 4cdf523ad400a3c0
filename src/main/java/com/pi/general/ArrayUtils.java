package com.pi.general;

public class ArrayUtils {

    /**
     * Boxes each value of the int array into a new Integer array
     */
    public static Integer[] convertToIntegerArray(int[] intArray) {
        // The result has the same length as the input; an empty array gives an empty Integer
        // array.
        Integer[] integers = new Integer[intArray.length];
        int index = 0;
        for (int i: intArray) {
            integers[index++] = i;
        }
        return integers;
    }
}
