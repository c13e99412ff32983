package layoutstate

/** The state VariantHolder's kind-11 flow starts in. */
enum class LayoutState { INITIAL }

/** What VariantHolder's kind-11 provider makes. */
interface LayoutCalculator
