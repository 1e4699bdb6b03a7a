/*
 * Builds a finite field of size elements from a primitive polynomial. Exponent and logarithm
 * tables turn multiplication into index addition, and six preset fields are shared constants.
 */
package coding.reedsolomon;

public final class GenericGF {
    public static final GenericGF AZTEC_DATA_12 = new GenericGF(4201, 4096, 1);
    public static final GenericGF AZTEC_DATA_10 = new GenericGF(1033, 1024, 1);
    public static final GenericGF AZTEC_DATA_6 = new GenericGF(67, 64, 1);
    public static final GenericGF AZTEC_PARAM = new GenericGF(19, 16, 1);
    public static final GenericGF QR_CODE_FIELD_256 = new GenericGF(285, 256, 0);
    public static final GenericGF DATA_MATRIX_FIELD_256 = new GenericGF(301, 256, 1);
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GenericGFPoly zero;

    public GenericGF(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // With size 8 and primitive 11, the loop fills expTable with 1, 2, 4, 3, 6, 7, 5 and wraps
        // back to 1 at index 7.
        int x = 1;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            this.expTable[i] = x;
            x *= 2;
            if (x >= size) {
                // Reduce modulo the primitive polynomial
                x = (x ^ primitive) & (size - 1);
            }
            i++;
        }
        int j = 0;
        // The loop stops before the wrapped last entry, so logTable[1] stays 0. logTable[0] is
        // never set, and multiply covers that by returning 0 for any zero factor.
        while (j < size - 1) {
            this.logTable[this.expTable[j]] = j;
            j++;
        }
        // The zero polynomial is created last, once both tables are filled.
        this.zero = new GenericGFPoly(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        // In that field, 3 times 6 gives logs 3 + 4 = 7, then 7 % 7 = 0, and expTable[0] is 1.
        return (a == 0 || b == 0) ? 0 : this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return new StringBuilder("GF(0x").append(Integer.toHexString(this.primitive)).append(',').append(this.size).append(')').toString();
    }
}
