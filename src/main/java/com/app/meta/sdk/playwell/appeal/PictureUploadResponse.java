/*
 * Typed response wrapper for PictureUpload; NULL() builds a fresh empty instance each time it
 * runs.
 */
package com.app.meta.sdk.playwell.appeal;

import com.app.meta.sdk.core.meta.webservice.response.Response;

public class PictureUploadResponse extends Response<PictureUpload> {
    public static PictureUploadResponse NULL() {
        return new PictureUploadResponse();
    }
}
