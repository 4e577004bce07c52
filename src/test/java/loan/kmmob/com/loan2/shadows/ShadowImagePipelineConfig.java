package loan.kmmob.com.loan2.shadows;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco keeps encoded images in native memory chunks, whose library can't load under Robolectric,
 * so fetched images never decode. Keep them on the Java heap instead (Fresco's BUFFER_MEMORY).
 * Registered in robolectric.properties with instrumentedPackages=com.facebook.imagepipeline.core.
 */
@Implements(value = ImagePipelineConfig.class, isInAndroidSdk = false)
public class ShadowImagePipelineConfig {
    @Implementation
    protected int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
