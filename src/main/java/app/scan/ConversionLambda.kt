/*
 * Packs many unrelated one-argument conversions into one function object, with the integer id
 * choosing the branch in invoke. Callers pass ConversionLambda(n) wherever a (Any?) -> Any? is
 * expected. The branches build a ComposeView, scale or negate integers for slide transitions, read
 * rows from SQL statements, filter coroutine context elements, and turn a TextEditState into a
 * DeleteTextCommand. Each branch casts the argument to the type it needs, so the wrong type for an
 * id throws ClassCastException.
 */
package app.scan

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import app.coroutines.DispatcherElement
import app.json.Json
import app.json.JsonBuilder
import app.lazylayout.ListScrollState
import app.lazylayout.ScrollStateOwner
import app.navigation.NavigationLambda
import app.room.getColumnIndexOrThrow
import app.serialization.CollectionSerializer
import app.skin2.SylaRexEntityMapper
import app.skin2.SylaRexResult
import app.sqlite.SqlConnection
import app.sqlite.SqlStatement
import app.text.TextConstants
import app.text.emojiProcessorOrNull
import app.text.followingBreak
import app.textcommand.DeleteTextCommand
import app.textedit.TextEditState
import app.textrange.TextRanges
import app.transitions.slideIn
import app.transitions.slideOut
import com.talsarex.skin_care.data.database.SkinConcernDto
import com.talsarex.tracking.adjust.AdjustPlugin
import com.pictime.nocibe.R
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

class ConversionLambda(private val id: Int) : (Any?) -> Any? {

    /**
     * Both arguments are ignored and id is fixed at 5, so invoke only ever returns Unit.
     */
    constructor(id: Int, owner: ScrollStateOwner) : this(5)

    /**
     * The mapper is ignored and id is fixed at 23, the branch that loads every
     * skin_analysis_result_items row.
     */
    constructor(mapper: SylaRexEntityMapper) : this(23)


    override fun invoke(p: Any?): Any? {
        return when (id) {
            0 -> {
                val context = p as Context
                return ComposeView(context).apply {
                    id = R.id.compose_view
                    setContent(ScannerContent.content)
                }
            }
            1 -> {
                // Integer division truncates toward zero, so 10 gives 2 and -10 gives -2.
                return (p as Int) / 4
            }
            2 -> {
                return (p as Int) / 4
            }
            3 -> {
                // The cast still runs, so an argument that is not an Int throws before null is
                // returned.
                p as Int
                return null
            }
            4 -> {
                val values = p as List<*>
                // The first two list entries become the two constructor arguments. A shorter list
                // throws IndexOutOfBoundsException, and Long entries are narrowed by toInt.
                return ListScrollState(
                    (values[0] as Number).toInt(),
                    (values[1] as Number).toInt()
                )
            }
            5 -> {
                return Unit
            }
            6 -> return (p as SqlStatement).step()
            7 -> {
                val statement = p as SqlStatement
                return buildList {
                    while (statement.step()) {
                        // Reads column 0 of each row as a Long; toInt keeps only the low 32 bits
                        // of larger values.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            // nextInt(2147418112) yields 0..2147418111, and adding 65536 shifts that to
            // 65536..2147483647, so the result never falls below 65536 and never overflows.
            8 -> return Random.nextInt(2147418112) + 65536
            9 -> return p == null
            10 -> return AdjustPlugin.configureJson(p as JsonBuilder)
            // The slide transitions pair either with a negating offset lambda (ids 13 to 16) or
            // with NavigationLambda(29); given 400, a negating lambda returns -400.
            11 -> return slideIn(ConversionLambda(15))
            12 -> return slideOut(NavigationLambda(29))
            13 -> return -(p as Int)
            14 -> return -(p as Int)
            15 -> return -(p as Int)
            16 -> return -(p as Int)
            17 -> return slideIn(NavigationLambda(29))
            18 -> return slideOut(ConversionLambda(13))
            19 -> return slideIn(ConversionLambda(14))
            20 -> return slideOut(NavigationLambda(29))
            21 -> return slideIn(NavigationLambda(29))
            22 -> return slideOut(ConversionLambda(16))
            23 -> {
                val connection = p as SqlConnection
                val __statement = connection.prepare(
                    "SELECT * FROM skin_analysis_result_items"
                )
                val list = mutableListOf<SylaRexResult>()

                try {
                    // Column positions are looked up by name once, before the loop, so the row
                    // reads below do not depend on the order of the SELECT * columns.
                    val _cursorIndexOfId = getColumnIndexOrThrow(__statement, "_id")
                    val _cursorIndexOfDate = getColumnIndexOrThrow(__statement, "date")
                    val _cursorIndexOfSkinConcerns = getColumnIndexOrThrow(__statement, "skinConcerns")
                    val _cursorIndexOfSkinType = getColumnIndexOrThrow(__statement, "skinType")
                    val _cursorIndexOfOverviewImageFileName = getColumnIndexOrThrow(__statement, "overviewImageFileName")
                    val _cursorIndexOfHydrationImageFileName = getColumnIndexOrThrow(__statement, "hydrationImageFileName")
                    val _cursorIndexOfOilinessImageFileName = getColumnIndexOrThrow(__statement, "oilinessImageFileName")
                    val _cursorIndexOfWrinklesImageFileName = getColumnIndexOrThrow(__statement, "wrinklesImageFileName")

                    while (__statement.step()) {
                        val id = if (__statement.isNull(_cursorIndexOfId)) null else __statement.getLong(_cursorIndexOfId)
                        val date = __statement.getLong(_cursorIndexOfDate)
                        val skinConcernsString = if (__statement.isNull(_cursorIndexOfSkinConcerns)) null else __statement.getText(_cursorIndexOfSkinConcerns)
                        // skinConcerns holds a JSON array that is decoded into a list of
                        // SkinConcernDto. A null column makes the !! throw, and the finally block
                        // still closes the statement.
                        val skinConcerns = Json.Default.decodeFromString(
                            skinConcernsString!!,
                            CollectionSerializer(SkinConcernDto.serializer(), 0)
                        ) as List<SkinConcernDto>
                        val skinType = SylaRexEntityMapper.toSkinType(__statement.getText(_cursorIndexOfSkinType))

                        list += SylaRexResult(
                            id = id,
                            date = date,
                            skinConcerns = skinConcerns,
                            skinType = skinType,
                            overviewImageFileName = if (__statement.isNull(_cursorIndexOfOverviewImageFileName)) null else __statement.getText(_cursorIndexOfOverviewImageFileName),
                            hydrationImageFileName = if (__statement.isNull(_cursorIndexOfHydrationImageFileName)) null else __statement.getText(_cursorIndexOfHydrationImageFileName),
                            oilinessImageFileName = if (__statement.isNull(_cursorIndexOfOilinessImageFileName)) null else __statement.getText(_cursorIndexOfOilinessImageFileName),
                            wrinklesImageFileName = if (__statement.isNull(_cursorIndexOfWrinklesImageFileName)) null else __statement.getText(_cursorIndexOfWrinklesImageFileName)
                        )
                    }
                } finally {
                    // Closing in finally releases the statement on a normal return and also on any
                    // exception thrown while reading.
                    __statement.close()
                }

                return list
            }
            24 -> {
                // The safe cast yields null, instead of throwing, for any element that is not a
                // DispatcherElement.
                return (p as CoroutineContext.Element) as? DispatcherElement
            }
            25 -> {
                TextConstants.defaultValue
                return Unit
            }
            26 -> return Unit
            27 -> {
                val result = p as TextEditState
                val text = result.annotatedText.text
                TextRanges.defaultOffset
                val offset = result.selection.toInt()

                // Emoji-aware start of the code point before the cursor
                val start = if (offset > 0) {
                    // When an emoji processor exists, it is asked for the start of the emoji
                    // covering the character just before the cursor, so a multi-character emoji is
                    // removed whole. A negative answer falls back to stepping back one code point.
                    when (val iterator = emojiProcessorOrNull()) {
                        null -> {
                            if (offset > 0) {
                                // Steps back one code point, so a surrogate pair counts as one: in
                                // "a😀" with the cursor at 3, this gives 1.
                                Character.offsetByCodePoints(text, offset, -1)
                            } else {
                                -1
                            }
                        }
                        else -> {
                            val position = iterator.emojiStart(text, offset - 1)
                            if (position >= 0) {
                                position
                            } else {
                                if (offset > 0) {
                                    Character.offsetByCodePoints(text, offset, -1)
                                } else {
                                    -1
                                }
                            }
                        }
                    }
                } else {
                    -1
                }

                // At offset 0, start is -1 and no command is made. Otherwise the command removes
                // offset minus start characters before the cursor, for example 3 − 1 = 2 for the
                // pair above.
                return if (start == -1) null else DeleteTextCommand(result.selection.toInt() - start, 0)
            }
            28 -> {
                val result = p as TextEditState
                val text = result.annotatedText.text
                TextRanges.defaultOffset
                val end = followingBreak(result.selection.toInt(), text)

                // A -1 from followingBreak gives no command. Otherwise the characters between the
                // cursor and the break are removed after it: cursor 2 and end 5 remove 3.
                return if (end == -1) null else DeleteTextCommand(0, end - result.selection.toInt())
            }
            else -> {
                val result = p as TextEditState
                // A null previousWordOffset gives a null command. Otherwise the text from that
                // offset up to the cursor is removed: cursor 10 and offset 6 remove 4 characters.
                return result.previousWordOffset()?.let { wordOffset ->
                    TextRanges.defaultOffset
                    DeleteTextCommand(result.selection.toInt() - wordOffset.toInt(), 0)
                }
            }
        }
    }
}
