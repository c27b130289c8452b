/*
 * Saves PDF data through a PdfUpdater and translates its UpdateCallback into a SaveCallback. The
 * updater is built once in the constructor, so every save reports to the same callback.
 */
package save;

import android.content.Context;

import com.selveno.bdpdf.entity.PdfData;

import pdf.sign.PdfUpdater;

/**
 * Saves a PDF's data on the server; PdfUpdater does the posting.
 */
public class FileSaver {
    public final PdfUpdater updater;

    public FileSaver(Context context, SaveCallback callback) {
        updater = new PdfUpdater(context, new PdfUpdater.UpdateCallback() {
            @Override
            public void onSuccess() {
                // Success carries no data, so onSaved takes none.
                callback.onSaved();
            }

            @Override
            public void error(int code, String msg) {
                callback.error(code, msg);
            }
        });
    }

    public void save(PdfData data) {
        updater.updateData(data);
    }

    public interface SaveCallback {
        void onSaved();

        void error(int code, String message);
    }
}
