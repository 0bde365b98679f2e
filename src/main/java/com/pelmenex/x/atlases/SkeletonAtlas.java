package com.pelmenex.x.atlases;

import com.esotericsoftware.spine.SkeletonData;

/**
 * Skeleton data by name. The data holds no native resource, so dispose() only forgets it; the
 * texture atlas it was read with is disposed by its owner.
 */
public class SkeletonAtlas extends Atlas<SkeletonData> {
}
