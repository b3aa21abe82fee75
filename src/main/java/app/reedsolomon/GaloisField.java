/*
 * Builds exponent and logarithm tables for a binary finite field of the given size and uses them
 * for table-lookup multiplication and inversion. Several preset fields are shared as static
 * instances.
 */
package app.reedsolomon;

public final class GaloisField {

	public static final GaloisField field4096 = new GaloisField(0x1069, 4096, 1);
	public static final GaloisField field1024 = new GaloisField(0x409,  1024, 1);
	public static final GaloisField field64   = new GaloisField(0x43,   64,   1);
	public static final GaloisField field16   = new GaloisField(0x13,   16,   1);
	public static final GaloisField field256Base0 = new GaloisField(0x11d,  256, 0);
	public static final GaloisField field256       = new GaloisField(0x12d,  256, 1);

	public static final GaloisField defaultField = field256;

	public static final GaloisField smallField = field64;
	public final FieldPolynomial zero;
	public final FieldPolynomial one;
	public final int[] expTable;
	public final int[] logTable;
	public final int   primitivePolynomial;
	public final int   generatorBase;
	public final int   size;


	public GaloisField(int primitivePolynomial, int size, int generatorBase) {
		this.primitivePolynomial = primitivePolynomial;
		this.size = size;
		this.generatorBase = generatorBase;

		expTable = new int[size];
		logTable = new int[size];
		// Each step multiplies by x; on overflow the primitive polynomial is XORed in and the
		// value masked. In GF(16) with 0x13, 8 doubles to 16, and 16 XOR 0x13 gives 3.
		int x = 1;
		for (int i = 0; i < size; i++) {
			expTable[i] = x;
			x <<= 1;
			if (x >= size) {
				x ^= primitivePolynomial;
				x &= size - 1;
			}
		}

		// Only the first size-1 powers are indexed, so each nonzero element reached gets a single
		// log.
		for (int i = 0; i < size - 1; i++) {
			logTable[expTable[i]] = i;
		}
		// logTable[0] == 0 but this should never be used

		zero = new FieldPolynomial(this, new int[]{0});
		one = new FieldPolynomial(this, new int[]{1});
	}

	public final FieldPolynomial getMonomial(int degree, int coefficient) {
		if (degree < 0) {
			throw new IllegalArgumentException();
		}
		if (coefficient == 0) {
			return zero;
		}
		int[] coefficients = new int[degree + 1];
		coefficients[0] = coefficient;
		return new FieldPolynomial(this, coefficients);
	}

	public final int inverse(int a) {
		if (a == 0) {
			throw new ArithmeticException();
		}
		// The inverse of a is the power size-1-log(a); in GF(16) with 0x13, a=2 has log 1, giving
		// expTable[14] = 9, and 2·9 = 1.
		return expTable[size - logTable[a] - 1];
	}

	public final int multiply(int a, int b) {
		if (a == 0 || b == 0) {
			return 0;
		}
		// Logs add modulo size-1, the order of the multiplicative group.
		return expTable[(logTable[a] + logTable[b]) % (size - 1)];
	}

	@Override
	public final String toString() {
		return "GF(0x" + Integer.toHexString(primitivePolynomial) + ',' + size + ')';
	}
}
