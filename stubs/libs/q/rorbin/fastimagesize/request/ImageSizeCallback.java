// Stand-in for FastImageSize's ImageSizeCallback: receives an image's {width, height} in pixels.
package q.rorbin.fastimagesize.request;

public interface ImageSizeCallback {
    void onSizeReady(int[] size);
}
