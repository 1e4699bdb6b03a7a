package app.epg3

class ScrollOffsetMapper(
    private val offset: Float
) : (Any) -> Any {
    /**
     * The receiver is ignored; the result depends only on offset, with y packed as 0.
     */
    override fun invoke(receiver: Any): Any {
        return MeasureConstants(DpUnit.pack(offset, 0f))
    }
}
