package org.belneren.mobile99dots.ui.security

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import javax.inject.Inject
import org.belneren.mobile99dots.M99Application
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.base.BaseKeyGaurdActivity

/**
 * Lock screen: the device's biometric or credential prompt first, the app PIN otherwise. Finishes
 * with RESULT_OK once either one is passed.
 */
class PatternPinActivity : BaseKeyGaurdActivity<PatternPinActivityPresenter, PatternPinView>(), PatternPinView {

    @Inject
    override lateinit var presenter: PatternPinActivityPresenter

    override lateinit var view: PatternPinView

    override val layoutResId: Int? = R.layout.activity_pattern_pin

    private lateinit var pinEditText: EditText

    override fun initViews() {
        (application as M99Application).getComponent().inject(this)
        view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pinEditText = findViewById<EditText>(R.id.et_pin)!!
        findViewById<TextView>(R.id.tv_pin_title)!!.setText(
                if (presenter.hasStoredSecret()) R.string.pattern_pin_enter else R.string.pattern_pin_set)
        findViewById<Button>(R.id.btn_pin_submit)!!.setOnClickListener {
            presenter.submitPin(pinEditText.text.toString())
        }
        authenticate()
    }

    override fun onAuthSucceeded() {
        onPinAccepted()
    }

    override fun onAuthFailed() {
        // The app PIN stays available below the prompt.
    }

    override fun onNoAuthAvailable() {
        // Without a device credential only the app PIN is asked for.
    }

    override fun onPinAccepted() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onPinRejected() {
        pinEditText.error = getString(R.string.pattern_pin_wrong)
    }
}
