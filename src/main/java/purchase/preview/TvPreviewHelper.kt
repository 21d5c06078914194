package purchase.preview

/**
 * The preview helper as the player holds it (the singleton graph's tvPreviewHelper); the one the
 * graph builds is a [PreviewPresenter].
 */
interface TvPreviewHelper
