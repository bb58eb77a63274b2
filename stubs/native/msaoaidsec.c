/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec.so: MainApplication loads it by
 * name; the Java stand-in of the SDK in stubs/java/com/bun/miitmdid needs nothing from it. */
int msaoaidsec_stub(void) { return 0; }
