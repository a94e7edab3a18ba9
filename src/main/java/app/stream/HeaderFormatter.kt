package app.stream

import com.chuckerteam.chucker.internal.data.entity.HttpHeader

/**
 * One header as a line of text; with [markup] its name is bold and the line ends in a break tag.
 */
class HeaderFormatter(private val markup: Boolean) : (HttpHeader) -> CharSequence {
    override fun invoke(header: HttpHeader): CharSequence =
        if (markup) "<b> ${header.name}: </b>${header.value} <br />" else "${header.name}: ${header.value}\n"
}
