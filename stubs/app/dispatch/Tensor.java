/* Stand-in for a library-internal type (Facebook app events: model weights) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.dispatch;

public final class Tensor {
    public final int[] sizes;
    public final float[] values;

    public Tensor(int[] sizes) {
        this.sizes = sizes;
        int count = 1;
        for (int size : sizes) count *= size;
        this.values = new float[count];
    }
}
