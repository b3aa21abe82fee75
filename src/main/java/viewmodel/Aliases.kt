package viewmodel

/** The name under which the first-commit Kotlin files import [base.BaseViewModel]. */
typealias BaseViewModel = base.BaseViewModel
