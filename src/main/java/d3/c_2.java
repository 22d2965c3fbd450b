/*
 * Reads a table inside a ByteBuffer: b stores the buffer and table position and then finds a
 * header whose first short, d, bounds the offsets that a reads.
 */
package d3;

import java.nio.ByteBuffer;

public class c_2 {
    public int d;

    public int a;

    public ByteBuffer b;

    public int c;

    public c_2() {
        if (jn.a_2.E == null) {
            jn.a_2.E = new jn.a_2(null);
        }
    }

    // The vtable start lies at the table position minus the offset stored there.
    public final void b(int tablePos, ByteBuffer byteBuffer) {
        this.b = byteBuffer;
        if (byteBuffer != null) {
            this.a = tablePos;
            int i = byteBuffer.getInt(tablePos);
            this.c = tablePos - i;
            this.d = this.b.getShort(this.c);
            return;
        }
        // With no buffer, every field is zeroed, so d = 0 makes a return 0 for any non-negative
        // offset without reading b.
        this.a = 0;
        this.c = 0;
        this.d = 0;
    }

    public final int a(int i) {
      return i < d ? (int) b.getShort(c + i) : 0;
    }

}
