package zenrevia.kotlin.base.annotation

/** Content layout of a KActivity / KFragment (read by `layoutOf()`). */
@Target(AnnotationTarget.CLASS)
annotation class LayoutRes(val value: Int)

/** Whether KActivity shows its title bar (shown when the annotation is absent). */
@Target(AnnotationTarget.CLASS)
annotation class TitleBar(val isShow: Boolean = true)

/** Window flags KActivity adds on creation (0: none). */
@Target(AnnotationTarget.CLASS)
annotation class ActivityFlag(val value: Int)

/** Soft-input mode KActivity sets on its window (0: unspecified). */
@Target(AnnotationTarget.CLASS)
annotation class PageMode(val value: Int)

/** Screen order marker; declared for the screens that carry it, read by nothing. */
@Target(AnnotationTarget.CLASS)
annotation class Order(val value: Int)
