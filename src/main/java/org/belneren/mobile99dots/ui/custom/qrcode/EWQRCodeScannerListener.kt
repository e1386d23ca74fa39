/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package org.belneren.mobile99dots.ui.custom.qrcode

interface EWQRCodeScannerListener {

}
