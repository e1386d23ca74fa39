/*
 * Reads bytes from a content Uri, derives and cleans a file name from a URL, and writes bytes into
 * the public Downloads folder. saveToDownloads picks a free name and writes PDFs unchanged. It
 * re-encodes other data as JPEG, then hands the file to NotificationUtils for the completion
 * notice, or cancels that notification if encoding fails. pdfExtension is shared with
 * NotificationUtils to choose the MIME type.
 */
package org.belneren.mobile99dots.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class RemoteFileUtils {
    companion object {
        var cachedBitmap: Bitmap? = null
        var pdfExtension = "pdf"
        /**
         * Matches any single character that is not a word character, digit, hyphen or dot;
         * sanitizeFileName turns each match into an underscore.
         */
        var invalidCharsRegex = "[^\\w\\d\\-.]|\\s+|\\t|\\n+"

        /**
         * Copies the stream in 1024-byte chunks until read returns -1. An IOException is only
         * printed, so the result holds whatever was read before it, possibly nothing; uri must not
         * be null.
         */
        fun readUriBytes(uri: Uri?, context: Context): ByteArray {
            val buffer = ByteArrayOutputStream()
            var reader: InputStream? = null
            try {
                reader = context.contentResolver.openInputStream(uri!!)
                var nRead: Int
                val data = ByteArray(1024)

                do {
                    nRead = reader?.read(data)!!
                    if (nRead == -1) {
                        break
                    }

                    buffer.write(data, 0, nRead)
                } while (true)

            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return buffer.toByteArray()
        }

        @Throws(UnsupportedEncodingException::class)
        fun getFileNameFromUrl(url: String): String {
            val colonIndex: Int
            // Decodes percent escapes, then keeps what follows the first slash: "a%2Fb/c.pdf"
            // decodes to "a/b/c.pdf" and returns "b/c.pdf". With no slash the index is -1 and the
            // whole decoded string is returned.
            URLDecoder.decode(url, "UTF-8").apply {
                colonIndex = this.indexOf("/")
            }.let {
                return it.substring(colonIndex + 1, it.length)
            }
        }

        fun sanitizeFileName(filename: String): String {
            val extension = filename.substringAfterLast(".", "")
            val sanitizedName = filename.replace(Regex(invalidCharsRegex), "_")

            // "my report.v2.pdf" becomes "my_report.v2.pdf", splits into three parts and is
            // rejoined as "my_report_v2.pdf".
            val seperatedName = sanitizedName.split(".")

            // Extra dots in the name are joined with underscores, keeping only the last one
            var reformattedName = if (seperatedName.size > 2) (
                seperatedName.dropLast(1)).joinToString("_") + "." + seperatedName.last() else sanitizedName
            // Longer names keep their first 90 characters, followed by the extension taken from
            // the unsanitized name.
            if (reformattedName.length > 100) {
                val cutString = reformattedName.substring(0, 90)
                reformattedName = "$cutString.$extension"
            }
            return reformattedName
        }

        fun saveToDownloads(fileName: String, context: Context, bytes: ByteArray) {
            try {
                // Takes the first three characters after the first dot; a name without a dot or
                // with a shorter part throws, and the catch below only prints it.
                val extension = fileName.split(".")[1].subSequence(0, 3)

                val initName = fileName.split(".")[0]
                val initUpdatedName = initName + "_0"
                var file = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ),
                    "$initUpdatedName.$extension"
                )

                // "report.pdf" is tried as "report_0.pdf", then "report_0(1).pdf",
                // "report_0(2).pdf" and so on until no file exists.
                var counter = 0
                while (file.exists()) {
                    counter++
                    val bracketTitle = "$initUpdatedName($counter)"
                    file = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ),
                        "$bracketTitle.$extension"
                    )
                }
                FileOutputStream(file).use { fileOutputStream ->
                if (extension == pdfExtension) {
                    fileOutputStream.write(bytes)
                    fileOutputStream.close()
                } else {
                    // If decoding yields null or compress fails, the partial file is deleted, the
                    // in-progress notification is cancelled and saveToDownloads returns with no
                    // completion notice.
                    cachedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    val compressed = cachedBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream) == true
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    if (!compressed) {
                        file.delete()
                        NotificationUtils.manager?.cancel(NotificationUtils.notificationId)
                        return
                    }
                }
                }
                // Reached only after the bytes were written.
                NotificationUtils.notifyFileDownloaded(file, extension.toString(), context)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Overwrites any existing content; use closes the stream even if write throws.
         */
        fun writePdfToFile(file: File, pdfByteArray: ByteArray) {
            FileOutputStream(file).use { fos ->
                fos.write(pdfByteArray)
            }
        }
    }
}
