/*
 * Stateless; toString always returns the same text, with every field shown as null.
 */
package com.lorretec;

public final class StackDumpInfo {

    @Override
    public final String toString() {
        return "StackDumpInfo{className='null', methodName='null', lineNum='null', popupClassName='null', popupAddress='null'}";
    }
}
