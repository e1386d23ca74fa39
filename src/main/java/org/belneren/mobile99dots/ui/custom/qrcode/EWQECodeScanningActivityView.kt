/*
 * View contract for the QR code scanning activity, adding nothing to BaseView.
 */
package org.belneren.mobile99dots.ui.custom.qrcode

import org.belneren.mobile99dots.ui.base.BaseView

interface EWQECodeScanningActivityView : BaseView
