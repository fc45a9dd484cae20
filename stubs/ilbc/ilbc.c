/*
 * Stand-in for the iLBC voice codec library (libilbc.so). No registry serves it for these
 * machines and no Java code calls into it: MyApplication only loads it with
 * System.loadLibrary("ilbc"), so this is an empty shared library that lets that load succeed.
 */
