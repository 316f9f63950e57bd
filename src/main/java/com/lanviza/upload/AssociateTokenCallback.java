/*
 * Handles the server's reply to associating an anonymous session with a server token. Only an "ok"
 * status keeps uploading: pending files are renamed from the anonymous token to the server token,
 * and then the upload task is posted. A "fail" status with code 101 also deletes the anonymous
 * files. Any other reply, a missing JSON key or a transport error sets the uploader's failed flag
 * instead. The pending list is changed under the uploader's lock, because the upload thread also
 * removes entries from it.
 */
package com.lanviza.upload;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanviza.http.ResponseCallback;

/**
 * This callback gets fired when associating anonymous sessions with the server.
 */
final class AssociateTokenCallback extends ResponseCallback {
    private BackgroundUploader uploader;
    private String anonymousToken;

    public AssociateTokenCallback(BackgroundUploader uploader, String anonymousToken) {
        this.uploader = uploader;
        this.anonymousToken = anonymousToken;
    }

    @Override
    public final void onResponse(String response) {
        super.onResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");
            if (status != null && status.equals("ok")) {
                String sessionToken = json.getString("sessionToken");
                // Renaming first matters because the anonymous file was put back at the head of
                // the queue. The posted task then picks up a file named with the server token, and
                // dispatchFile sends it through uploadFile rather than the anonymous path.
                renameFilesForSession(sessionToken);

                uploader.handler.post(uploader.uploadRunnable);
            } else if (status != null && status.equals("fail")) {
                int errorCode = json.getInt("code");
                if (errorCode == 101) {
                    deleteAnonymousFiles();
                }
                uploader.failed = true;
            } else {
                uploader.failed = true;
            }
        } catch (JSONException e) {
            new StringBuilder("Background uploader could not parse json").append(e);
            uploader.failed = true;
        }
    }

    @Override
    public final void onError(Throwable error, String response) {
        super.onError(error, response);
        uploader.failed = true;
    }

    private void deleteAnonymousFiles() {
        int files = 0;
        int size = 0;
        // Deletion uses the iterator's remove under the lock, so the upload thread never sees a
        // half-changed list.
        synchronized (uploader.lock) {
            Iterator<File> iterator = uploader.pendingFiles.iterator();
            File f;

            while (iterator.hasNext()) {
                f = iterator.next();
                // This matches any name containing "anonymous", not only this callback's token.
                if (f.getName().contains("anonymous")) {
                    // The length is read before the file is deleted, since a deleted file reports
                    // zero length.
                    size += f.length();
                    files++;
                    f.delete();
                    iterator.remove();
                }

            }
        }

        new StringBuilder().append(files).append(" files was deleted (total size : ").append(size).append(")");
        uploader.pendingBytes -= size;
    }

    private void renameFilesForSession(String sessionToken) {
        new StringBuilder("Associating anonymous token ").append(anonymousToken).append(" with server token ").append(sessionToken);

        synchronized (uploader.lock) {
            // now rename all files
            String prefix = "lanviza-events." + anonymousToken + ".";

            // Each renamed file is replaced at its own index, so queue order is kept. Example:
            // "lanviza-events.anonymous-1000.000003" with token "s42" becomes
            // "lanviza-events.s42.000003".
            for (int i = 0; i < uploader.pendingFiles.size(); i++) {
                File file = uploader.pendingFiles.elementAt(i);
                if (file.getName().startsWith(prefix)) {
                    String newName = file.getParent() + "/" + "lanviza-events." + sessionToken + "." + file.getName().substring(prefix.length());
                    file.renameTo(new File(newName));
                    uploader.pendingFiles.remove(i);
                    uploader.pendingFiles.add(i, new File(newName));
                }
            }
        }
    }
}
