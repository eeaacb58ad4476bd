#!/bin/bash
# try.sh FILE|DIR...: quick check for helpers. Compiles the given Kotlin and Java sources (kotlinc, then javac)
# against target/classes (the last build: AAR classes, R, app classes) and the project's jars, with every Java file
# of the last build's sources (target/src-build) visible to Kotlin. Prints the errors; exits 1 on any.
set -u
B=$(cd "$(dirname "$0")/.." && pwd); T=$B/target; M=$HOME/.m2/repository; KV=2.2.21
K=$M/org/jetbrains/kotlin
KCP=$K/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$K/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$(ls $M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar | head -1):$M/org/jetbrains/annotations/13.0/annotations-13.0.jar
CP=$T/classes:$(cat $T/cp.txt):$M/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
KT=(); JV=()
for a in "$@"; do
  while IFS= read -r f; do case $f in *.kt) KT+=("$f");; *.java) JV+=("$f");; esac; done < <(find "$a" -name '*.kt' -o -name '*.java')
done
O=$(mktemp -d); rc=0
if [ ${#KT[@]} -gt 0 ]; then
  java -Xmx4g -Xss8m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
    -Xnullability-annotations=@android.annotation:warn -Xfriend-paths=$T/classes -Xjava-source-roots=$T/src-build \
    -Xplugin=$K/kotlin-serialization-compiler-plugin-embeddable/$KV/kotlin-serialization-compiler-plugin-embeddable-$KV.jar \
    -Xplugin=$K/kotlin-parcelize-compiler/$KV/kotlin-parcelize-compiler-$KV.jar \
    -Xplugin=$K/kotlin-compose-compiler-plugin-embeddable/$KV/kotlin-compose-compiler-plugin-embeddable-$KV.jar \
    -cp "$CP" -d "$O" "${KT[@]}" "${JV[@]}" 2>&1 | grep -E '^(error|.*: error:)' -A0 ; [ ${PIPESTATUS[0]} -eq 0 ] || rc=1
fi
if [ $rc -eq 0 ] && [ ${#JV[@]} -gt 0 ]; then
  javac -nowarn -Xmaxerrs 10000 -encoding UTF-8 -source 17 -target 17 -proc:none -cp "$O:$CP" -sourcepath "$T/src-build" -implicit:none -d "$O" "${JV[@]}" 2>&1 | grep -E 'error:' ; [ ${PIPESTATUS[0]} -eq 0 ] || rc=1
fi
rm -rf "$O"; [ $rc -eq 0 ] && echo "try: OK (${#KT[@]} kt, ${#JV[@]} java)"; exit $rc
