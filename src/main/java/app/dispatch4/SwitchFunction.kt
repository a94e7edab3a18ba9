/*
 * Dispatches a one-argument callback on a fixed integer kind. Some branches set up a focus,
 * semantics or navigation receiver and return Unit. Others rebuild typed values from lists of
 * saved parts, or convert between packed and unpacked forms. Each branch casts its argument to the
 * type it expects, so a wrong argument type throws ClassCastException. Nested fields are decoded
 * through the primary or secondary callback of a codec held in Codecs. Any kind outside 0 to 28,
 * negatives included, falls into the StyledText branch.
 */
package app.dispatch4

import app.activity.ScannerUtilsKt
import app.serialization.PolymorphicBaseSerializer
import attrs.IntAttr
import builtins.NullableSerializers
import com.google.common.util.concurrent.a_2
import density.ListenerMap
import density.UnitType
import focus.FocusOrderScope
import focus.FocusScope
import geometry.Point2
import graphics.ColorConverter
import graphics.Dimensions
import graphics.PackedSize
import layout.Unspecified
import navigation.NavBuilder
import offset.PackedOffset
import payload.Payload
import reflection.TypeUtils
import semantics.SemanticsKt
import semantics.SemanticsReceiver
import semantics.TestTagKt
import skip2.ValueCallback2
import text.Box
import text.Brush
import text.Codecs
import text.LongValue
import text.Marker
import text.NamedList
import text.Node
import text.Quad
import text.SizeUtils
import text.StyledText
import types.ClassReference
import values.FloatValue
import values.IntValue
import values.Vec2
import values.Vec2Pair

/** Runs one of several small setup callbacks and value converters, selected by [kind]. */
class SwitchFunction(val kind: Int) : ValueCallback2 {
    /**
     * The result depends only on kind and the argument, and nothing is stored between calls.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { val p1p = p1 as FocusScope

            p1p.setCanFocus(false)
            Unit

        }

        // Kinds 1, 2 and 12 only check the argument's type: a mismatch throws, and otherwise Unit
        // is returned.
        1 -> { p1 as List<*>

            Unit

        }

        2 -> { val p1p = p1 as Payload

            Unit

        }

        3 -> { val p1p = p1 as SemanticsReceiver

            SemanticsKt.hideFromAccessibility(p1p)
            TestTagKt.testTag(p1p, "input_dialog")
            Unit

        }

        4 -> { val p1p = p1 as NavBuilder

            NavBuilder.popUpTo(p1p, "skin_analysis_with_intro_overlay")
            Unit

        }

        5 -> { val p1p = p1 as ClassReference
            // A directly found serializer wins. A polymorphic base serializer is built only when
            // none is found and the type is polymorphic, otherwise the result is null.
            ScannerUtilsKt.serializerOrNull(p1p)
                ?: if (TypeUtils.isPolymorphic(p1p)) PolymorphicBaseSerializer(p1p) else null
        }

        6 -> { val p1p = p1 as ClassReference
            val serializer = ScannerUtilsKt.serializerOrNull(p1p)
                ?: if (TypeUtils.isPolymorphic(p1p)) PolymorphicBaseSerializer(p1p) else null
            // Same lookup as kind 5, but a found serializer is wrapped as nullable, and a failed
            // lookup stays null.
            serializer?.let { NullableSerializers.makeNullable(it) }
        }

        7 -> { val p1p = p1 as PackedOffset

            val packed = p1p.packedValue
            // NaN in both halves marks an unspecified offset
            if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                // The high 32 bits carry x's float bits and the low 32 bits carry y's. For
                // example, packed 0x3f80000040000000 gives x 1.0f and y 2.0f.
                Point2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((p1p.packedValue and 0xffffffffL).toInt()))
            } else {
                Unspecified.point
            }

        }

        8 -> { val p1p = p1 as Point2

            val x = p1p.x.toRawBits().toLong()
            val y = p1p.y.toRawBits().toLong()
            // Inverse of kind 7. Masking y matters because toLong sign-extends, so -1.0f (raw
            // 0xbf800000) would otherwise fill the high half with ones and overwrite x.
            PackedOffset((y and 0xffffffffL) or (x shl 32))

        }

        9 -> { val p1p = p1 as Class<*>

            p1p.simpleName

        }

        10 -> { val p1p = p1 as SemanticsReceiver

            TestTagKt.semanticsRole(p1p)
            Unit

        }

        11 -> { val p1p = p1 as SemanticsReceiver

            TestTagKt.semanticsRole(p1p)
            TestTagKt.testTag(p1p, "beauty_mirror_screen_brand_icon")
            Unit

        }

        12 -> { val p1p = p1 as FocusOrderScope

            Unit

        }

        13 -> { val p1p = p1 as SemanticsReceiver

            SemanticsKt.hideFromAccessibility(p1p)
            Unit

        }

        14 -> { val p1p = p1 as SemanticsReceiver

            TestTagKt.contentDescriptionSet(p1p)
            Unit

        }

        15 -> { val p1p = p1 as SemanticsReceiver

            SemanticsKt.hideFromAccessibility(p1p)
            Unit

        }

        16 -> { val p1p = p1 as SemanticsReceiver

            SemanticsKt.hideFromAccessibility(p1p)
            Unit

        }

        17 -> { val p1p = p1 as Marker

            // True for any Marker that is not a Node.
            p1p !is Node

        }

        18 -> { val p1p = p1 as Box

            // Formatted as a half-open range, so first 2 and second 5 give "[2, 5)".
            val first = p1p.first
            val second = p1p.second
            "[$first, $second)"

        }

        19 -> { val p1p = p1 as List<*>

            val x0 = p1p[0]
            val restore = Codecs.brushCodec.secondary as ValueCallback2
            // An element equal to false or null becomes null. Any other element is restored
            // through the brush codec's secondary callback. A list shorter than four elements
            // throws on indexing.
            val e0 = if (x0 == false || x0 == null) null else restore.invoke(x0) as Brush
            val x1 = p1p[1]
            val e1 = if (x1 == false || x1 == null) null else restore.invoke(x1) as Brush
            val x2 = p1p[2]
            val e2 = if (x2 == false || x2 == null) null else restore.invoke(x2) as Brush
            val x3 = p1p[3]
            val e3 = if (x3 == false || x3 == null) null else restore.invoke(x3) as Brush
            Quad(
                e0,
                e1,
                e2,
                e3,
            )

        }

        20 -> { val p1p = p1 as List<*>

            // The name at index 0 must be a String. NamedList takes the decoded list first and the
            // name second, the reverse of the list order.
            val x1 = p1p[1]
            val e1 = if (x1 == false || x1 == null) null else (Codecs.listCodec.secondary as ValueCallback2).invoke(x1) as List<*>
            val x0 = p1p[0]
            val e0 = x0 as String
            NamedList(
                e1,
                e0,
            )

        }

        21 -> { val p1p = p1 as Int

            IntValue(p1p)

        }

        22 -> { val p1p = p1 as List<*>

            val x0 = p1p[0]
            // Casting to Number accepts any numeric type, such as Int or Double, before converting
            // to Float.
            val e0 = (x0 as Number).toFloat()
            val x1 = p1p[1]
            val e1 = (x1 as Number).toFloat()
            Vec2(
                e0,
                e1,
            )

        }

        23 -> { val p1p = p1 as List<*>

            val x0 = p1p[0]
            val restore = Codecs.listenerMapCodec.primary
            // Unlike the false-or-null rule in other branches, a null element fails the !! with
            // NullPointerException. Only the unwrapped value of each decoded ListenerMap is kept.
            val e0 = (x0?.let { restore.invoke(it) as ListenerMap })!!.value
            val x1 = p1p[1]
            val e1 = (x1?.let { restore.invoke(it) as ListenerMap })!!.value
            Vec2Pair(
                e0,
                e1,
            )

        }

        24 -> { val p1p = p1 as Int

            IntAttr(p1p)

        }

        25 -> { val p1p = p1 as Float

            FloatValue(p1p)

        }

        26 -> { val p1p = p1 as List<*>

            val x0 = p1p[0]
            val e0 = x0 as Int
            val x1 = p1p[1]
            val e1 = x1 as Int
            val packed = SizeUtils.pack(e0, e1)
            LongValue(packed)

        }

        27 -> { val p1p = p1 as List<*>

            val x0 = p1p[0]
            // false marks an unspecified size. Any other non-null element must be an Int passed to
            // ColorConverter, and null throws at !!.
            val e0 = (x0?.let { packed -> if (packed == false) PackedSize(PackedSize.UNSPECIFIED) else PackedSize(ColorConverter.fromInt(packed as Int)) })!!.value
            val x1 = p1p[1]
            val e1 = (x1?.let { Codecs.offsetCodec.primary.invoke(it) as PackedOffset })!!.packedValue
            val x2 = p1p[2]
            val e2 = x2 as Float
            // The Float from index 2 becomes the first constructor argument.
            Dimensions(
                e2,
                e0,
                e1,
            )

        }

        // A bare false yields the unspecified ListenerMap. Otherwise the list holds a Float and a
        // UnitType, and the unit's value is passed on with the Float.
        28 -> if (p1 == false) ListenerMap(ListenerMap.UNSPECIFIED) else { val p1p = p1 as List<*>
            val value = p1p[0] as Float
            val unit = p1p[1] as UnitType
            ListenerMap(a_2.Y(value, unit.value))
        }

        else -> { val p1p = p1 as List<*>

            val x0 = p1p[0]
            val e0 = x0 as String
            val x1 = p1p[1]
            // The Quad part follows the false-or-null rule, and the text at index 0 must be a
            // String.
            val e1 = if (x1 == false || x1 == null) null else (Codecs.quadCodec.secondary as ValueCallback2).invoke(x1) as Quad
            StyledText(
                e0,
                e1,
            )

        }
    }
}
