/*
 * Finite field arithmetic of size 2^n, built from a reduction polynomial. The constructor fills an
 * exponent table by repeated doubling with reduction and inverts it into a log table. multiply
 * then turns a product into a sum of logs. A zero polynomial tied to this field is also kept.
 */
package math.galois;


public final class GaloisField {

    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_16;

    public static final GaloisField FIELD_256_BASE_0;
    public static final GaloisField FIELD_256_BASE_1;

    static {
        // Each field is given as a reduction polynomial, its size and a generator base. The base
        // is only stored here, and the two 256-element fields differ in both polynomial and base.
        FIELD_4096 = new GaloisField(0x1069, 4096, 1);
        FIELD_1024 = new GaloisField(0x409, 1024, 1);
        FIELD_64 = new GaloisField(0x43, 64, 1);
        FIELD_16 = new GaloisField(0x13, 16, 1);

        FIELD_256_BASE_0 = new GaloisField(0x11D, 256, 0);
        FIELD_256_BASE_1 = new GaloisField(0x12D, 256, 1);
    }

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zeroPoly;
    public final int size;
    public final int primitivePolynomial;
    public final int generatorBase;

    public GaloisField(int primitivePolynomial, int size, int generatorBase) {
        this.primitivePolynomial = primitivePolynomial;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Worked trace for FIELD_16 (0x13): x runs 1, 2, 4, 8, then 16 reaches size and reduces to
        // (16 ^ 0x13) & 15 = 3, so expTable[4] = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x = x << 1;
            // XOR with the polynomial clears the bit at position size, and the mask keeps the
            // result below size.
            if (x >= size) {
                x = (x ^ primitivePolynomial) & (size - 1);
            }
        }
        // Stops at size-2 so each nonzero element keeps an exponent below size-1, the modulus
        // multiply works in.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        this.zeroPoly = new GaloisPolynomial(this, new int[] { 0 });
        // the constant-one polynomial is built but not kept
        new GaloisPolynomial(this, new int[] { 1 });
    }

    @Override
    public final String toString() {
        // FIELD_16, for example, prints as "GF(0x13,16)".
        return "GF(0x" + Integer.toHexString(primitivePolynomial) + ',' + size + ')';
    }

    public int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // In GF(16), 2*8 gives logs 1+3 = 4 and expTable[4] = 3. Log sums of size-1 or more wrap,
        // for example 20 % 15 = 5.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
