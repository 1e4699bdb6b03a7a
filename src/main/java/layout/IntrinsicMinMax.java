/*
 * Names the two intrinsic size bounds, minimum and maximum.
 */
package layout;

public enum IntrinsicMinMax {
    Min,
    Max
}
