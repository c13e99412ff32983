package common

/** Picks VariantHolder's kind-19 constructor (AES-GCM-SIV key builder). */
class TextUtil
