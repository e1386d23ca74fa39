/*
 * Presenter for the QR code scanning activity, adding nothing to ActivityPresenter.
 */
package org.belneren.mobile99dots.ui.custom.qrcode

import javax.inject.Inject

import org.belneren.mobile99dots.ui.base.ActivityPresenter

class EWQECodeScanningActivityPresenter @Inject constructor() :
    ActivityPresenter<EWQECodeScanningActivityView>()
