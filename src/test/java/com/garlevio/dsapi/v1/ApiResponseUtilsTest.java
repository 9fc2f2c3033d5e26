/*
 * Checks which rendition ApiResponseUtils chooses from the sizes on offer for a wanted width, and
 * for galleries also a height, with one choice per gallery entry.
 */
package com.garlevio.dsapi.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * Which rendition the media of a post, broadcast or gallery shows.
 */
public class ApiResponseUtilsTest {
    /**
     * Only width and height are set, since these are all the choice reads.
     */
    private static DsApiImageInfo image(int width, int height) {
        DsApiImageInfo image = new DsApiImageInfo();
        image.width = width;
        image.height = height;
        return image;
    }

    @Test
    public void picksTheNarrowestRenditionWideEnoughElseTheWidest() {
        DsApiPost post = new DsApiPost();
        post.images = Arrays.asList(image(960, 540), image(320, 180), image(640, 360));
        // Widths offered are 960, 320 and 640: for 500 the narrowest at least that wide is 640,
        // and 320 fits 320 exactly.
        assertEquals(640, ApiResponseUtils.getPostImage(post, 500).width);
        assertEquals(320, ApiResponseUtils.getPostImage(post, 320).width);
        // No rendition reaches 2000, so the widest, 960, is expected.
        assertEquals(960, ApiResponseUtils.getPostImage(post, 2000).width);
        assertNull(ApiResponseUtils.getPostImage(new DsApiPost(), 500));

        // a gallery gets one rendition per entry; the height decides between equal widths
        DsApiImageInfo tall = image(640, 900);
        DsApiImageInfo fitting = image(640, 480);
        // In the first entry 320 is too narrow and both 640s are wide enough, so 480 is expected
        // over 900. The second entry offers only the tall one.
        assertEquals(Arrays.asList(fitting, tall), ApiResponseUtils.getGalleryImages(
                Arrays.asList(Arrays.asList(tall, fitting, image(320, 240)), Collections.singletonList(tall)), 600, 400));
    }
}
