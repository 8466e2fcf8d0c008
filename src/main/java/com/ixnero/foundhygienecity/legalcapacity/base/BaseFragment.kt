package com.ixnero.foundhygienecity.legalcapacity.base

import zenrevia.kotlin.base.lower.KFragment

/** Base of the app's fragments. */
open class BaseFragment : KFragment()
