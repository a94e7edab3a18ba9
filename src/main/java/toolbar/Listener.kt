package toolbar

/** The try-on toolbar's state: the activity's default one and its adjusted one (1, -1, -0.5); nothing reads the values yet. */
data class Listener(val first: Float = 0f, val second: Float = 0f, val third: Float = 0f)
