// Stand-in for the image library's request options, base of com.bumptech.glide.RequestBuilder: placeholder,
// error image, scaling and transform.
package imaging;

public abstract class BaseImageOptions<T extends BaseImageOptions<T>> {
    protected int placeholder;
    protected int error;
    protected ScaleMode mode;
    protected ThumbnailTransform transform;

    /** Drawable shown while loading. */
    public T placeholder(int res) {
        placeholder = res;
        return (T) this;
    }

    /** Drawable shown when loading fails. */
    public T error(int res) {
        error = res;
        return (T) this;
    }

    public T transform(ScaleMode mode, ThumbnailTransform transform) {
        this.mode = mode;
        this.transform = transform;
        return (T) this;
    }
}
