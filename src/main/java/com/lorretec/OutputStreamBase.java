/*
 * Abstract OutputStream adding nothing; subclasses must still implement write(int).
 */
package com.lorretec;

import java.io.OutputStream;

public abstract class OutputStreamBase extends OutputStream {
}
