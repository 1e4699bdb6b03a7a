/*
 * Polynomial over a GenericGF with coefficients stored highest degree first. Leading zeros are
 * trimmed, so the leading coefficient is non-zero unless the polynomial is zero. One XOR-based
 * method both adds and subtracts, and toString writes each coefficient as a power of the field
 * generator using its logTable.
 */
package coding.reedsolomon;

public final class GenericGFPoly {
    public final int[] coefficients;
    public final GenericGF field;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        // An empty array has no degree and is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // For {0, 0, 5, 3} the scan stops at index 2 and keeps {5, 3}, degree 1. All-zero input
        // such as {0, 0} becomes {0}.
        if (length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            int i = 1;
            while (i < length && coefficients[i] == 0) {
                i++;
            }
            if (i == length) {
                this.coefficients = new int[]{0};
            } else {
                int remaining = length - i;
                int[] trimmed = new int[remaining];
                this.coefficients = trimmed;
                System.arraycopy(coefficients, i, trimmed, 0, remaining);
                return;
            }
        } else {
            // Untrimmed input keeps the caller's array without copying it, so later writes to that
            // array change this polynomial.
            this.coefficients = coefficients;
        }
    }

    public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
        GenericGF otherField = other.field;
        GenericGF field = this.field;
        // GenericGF does not override equals, so both polynomials must share the same field
        // instance.
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        // Addition in this field is coefficient-wise XOR, so the same code also subtracts. The
        // shorter operand is aligned at the low-degree end.
        int[] larger = this.coefficients;
        int[] smaller = other.coefficients;
        if (larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        // For {1, 2, 3} and {4, 5} the difference is 1, giving {1, 2^4, 3^5} = {1, 6, 6}. Equal
        // leading terms cancel and the constructor trims them, so {3, 1} plus {3, 2} gives {3}.
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new GenericGFPoly(field, sum);
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        // Checking only the leading coefficient is enough because the constructor leaves a leading
        // zero only in {0}.
        return this.coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int[] coefficients = this.coefficients;
            int i = coefficients[(coefficients.length - 1) - degree];
            if (i != 0) {
                if (i < 0) {
                    if (degree == getDegree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    i = -i;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is left implicit except on the constant term. If logTable[2]
                // is 1, then {1, 2, 1} prints x^2 + ax + 1.
                if (degree == 0 || i != 1) {
                    GenericGF genericGF = this.field;
                    if (i == 0) {
                        throw new IllegalArgumentException();
                    }
                    int exponent = genericGF.logTable[i];
                    if (exponent == 0) {
                        sb.append('1');
                    } else if (exponent == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(exponent);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
