package com.ixnero.foundhygienecity.legalcapacity.base

import zenrevia.kotlin.base.lower.KActivity

/** Base of the app's screens. */
open class BaseActivity : KActivity()
