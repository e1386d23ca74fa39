/*
 * Downloads a named blob from Azure Blob Storage and passes its bytes to
 * RemoteFileUtils.saveToDownloads. startDownload builds a connection string from the three prefix
 * constants and string resources, resolves the container, and shows a notification through
 * NotificationUtils. It then hands the transfer to a new thread. downloadBlob reads the whole blob
 * into memory; on any failure it cancels that notification and shows a toast on the main thread.
 */
package org.belneren.mobile99dots.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.microsoft.azure.storage.CloudStorageAccount
import com.microsoft.azure.storage.StorageException
import com.microsoft.azure.storage.blob.CloudBlobClient
import com.microsoft.azure.storage.blob.CloudBlobContainer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URISyntaxException
import java.security.InvalidKeyException
import org.belneren.mobile99dots.R

class AzureUtils {

    companion object {
        /**
         * The account name and key from resources go between these pieces, giving
         * DefaultEndpointsProtocol=https;AccountName=<name>;AccountKey=<key>;EndpointSuffix=core.windows.net.
         */
        val protocolPrefix = "DefaultEndpointsProtocol=https;AccountName="
        val accountKeyPrefix = ";AccountKey="
        val endpointSuffix = ";EndpointSuffix=core.windows.net"

        private fun downloadBlob(container: CloudBlobContainer, fileName: String, context: Context) {
            try {
                // The whole blob is buffered in memory before saving, so memory use grows with the
                // file size.
                val outputStream = ByteArrayOutputStream()
                val blob = container.getBlockBlobReference(fileName)
                blob.download(outputStream)
                val documentAsByteArray = outputStream.toByteArray()
                RemoteFileUtils.saveToDownloads(fileName, context, documentAsByteArray)
            } catch (e: Exception) {
                e.printStackTrace()
                // The worker thread cannot show a toast directly, so the failure is posted to a
                // Handler on the main looper.
                Handler(Looper.getMainLooper()).post {
                    NotificationUtils.manager?.cancel(NotificationUtils.notificationId)
                    Toast.makeText(context, "Download failed: $fileName", Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * Parsing the connection string and looking up the container throw to the caller. Errors
         * during the download itself are caught in downloadBlob and never reach the caller.
         */
        @Throws(IOException::class, StorageException::class, URISyntaxException::class, InvalidKeyException::class)
        fun startDownload(fileName: String, context: Context) {
            val storageAccount = CloudStorageAccount.parse(
                protocolPrefix + context.resources.getString(R.string.azure_account_name) + accountKeyPrefix +
                        context.resources.getString(R.string.azure_account_key) + endpointSuffix
            )
            val blobClient: CloudBlobClient = storageAccount.createCloudBlobClient()

            val container: CloudBlobContainer =
                blobClient.getContainerReference(context.resources.getString(R.string.azure_container_name))

            // The channel is set up before notify, which needs it on Android 8 and later. The ?.
            // call skips notify when manager is null.
            NotificationUtils.initNotificationChannel(context)
            NotificationUtils.manager?.notify(NotificationUtils.notificationId, NotificationUtils.builder?.build())

            // The blob is fetched off the main thread
            val thread = Thread {
                downloadBlob(container, fileName, context)
            }

            thread.start()
        }
    }

}
