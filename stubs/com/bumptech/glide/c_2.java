// Stands in for a merged Glide class: the base type of an operation state, and N, which hands
// removed attachment files to AttachmentDeleteService for deletion.
package com.bumptech.glide;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import com.omgodse.soltadex.AttachmentDeleteService;

import java.util.ArrayList;

public abstract class c_2 {
    public static void N(Application app, ArrayList<? extends Parcelable> attachments) {
        Intent intent = new Intent(app, AttachmentDeleteService.class);
        intent.putParcelableArrayListExtra("com.sampledev.soltadex.EXTRA_ATTACHMENTS", attachments);
        app.startService(intent);
    }
}
