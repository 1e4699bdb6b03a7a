/*
 * Names the two dimensions an intrinsic size can be asked for.
 */
package layout;

public enum IntrinsicDimension {
    Width,
    Height
}
