/*
 * Base for screens that need the Shared object; the constructor rejects null, so subclasses use
 * shared without checks.
 */
package com.pelmenex.pixelup.content;

import com.pelmenex.pixelup.Shared;
import com.pelmenex.x.content.Content;

public abstract class BaseContent extends Content {

    protected final Shared shared;

    public BaseContent(Shared shared) {
        if (shared == null) {
            throw new IllegalArgumentException("shared cannot be null.");
        }
        this.shared = shared;
    }
}
