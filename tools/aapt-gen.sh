#!/bin/bash
# aapt-gen.sh BASEDIR BUILDDIR LINK_JAR APP_PACKAGE   (run by maven-antrun-plugin in generate-sources)
# 1. tools/aar-unpack.py: AARs -> target/aar/<name>/ (res fixed for aapt v1), classes.jar -> target/classes
# 2. links src/main/res + every AAR's res with aapt (v1) against LINK_JAR into
#      target/generated-sources/r/**/R.java  (app R; tools/lib-r.py adds one R per library package with the
#                                             symbols of its R.txt and the merged ids), compiled into target/classes
#      target/resources.ap_                  (binary resource apk, loaded by Robolectric)
# 3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
B=$1; T=$2; FW=$3; PKG=$4
GEN=$T/generated-sources/r
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"
python3 "$B/tools/aar-unpack.py" "$T"
# aapt v1 wants attr as type 0x01; the app's pinned ids have anim there: link a copy with the two swapped
rm -rf "$T/res-link"; cp -al "$B/src/main/res" "$T/res-link"
if [ -f "$B/src/main/res/values/public.xml" ]; then
  rm "$T/res-link/values/public.xml"; python3 "$B/tools/type-swap.py" public "$B/src/main/res/values/public.xml" "$T/res-link/values/public.xml"
fi
# aapt v1 takes no forward "@id/x" references outside values/: link them as "@+id/x" (new files, not the linked originals)
python3 - "$T/res-link" <<'PY'
import glob, os, sys
for f in glob.glob(sys.argv[1] + '/*/*.xml'):
    if '/values' in f: continue
    s = open(f, encoding='utf-8').read()
    if '"@id/' in s:
        os.remove(f); open(f, 'w', encoding='utf-8').write(s.replace('"@id/', '"@+id/'))
PY
S=(-S "$T/res-link")   # first -S wins: app res overrides library res
for d in "$T"/aar/*/; do [ -d "$d/res" ] && S+=(-S "$d/res"); done
rm -rf "$GEN" "$T/r-txt"; mkdir -p "$GEN" "$T/r-txt"
# every package whose R the sources import, or use unqualified, gets the app's whole R (same ids)
EXTRA=$(python3 "$B/tools/r-packages.py" "$T/src-build" "$PKG")
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M "$B/src/main/AndroidManifest.xml" "${S[@]}" -I "$FW" \
  -A "$B/src/legacy/assets" \
  -J "$GEN" --output-text-symbols "$T/r-txt" -F "$T/resources.ap_" --custom-package "$PKG"
python3 "$B/tools/type-swap.py" apk "$T/resources.ap_"
# the older app (src/legacy/AndroidManifest.xml): the same table with its own compiled manifest, for Robolectric
aapt package -f -M "$B/src/legacy/AndroidManifest.xml" -I "$FW" -I "$T/resources.ap_" -F "$T/legacy-mf.apk"
python3 - "$T" <<'PY'
import sys, zipfile
t = sys.argv[1]; m = zipfile.ZipFile(f'{t}/legacy-mf.apk').read('AndroidManifest.xml')
with zipfile.ZipFile(f'{t}/resources.ap_') as s, zipfile.ZipFile(f'{t}/resources-legacy.ap_', 'w') as o:
    for i in s.infolist(): o.writestr(i, m if i.filename == 'AndroidManifest.xml' else s.read(i.filename))
PY
python3 "$B/tools/type-swap.py" java "$T/r-txt/R.txt" $(find "$GEN" -name R.java)
python3 "$B/tools/lib-r.py" "$T" "$PKG"
# compile all R classes now, so kotlinc and javac see them as classes in target/classes
javac -nowarn -encoding UTF-8 -source 17 -target 17 -d "$T/classes" $(find "$GEN" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
echo "aapt-gen: $(find "$GEN" -name R.java | wc -l) R.java, $(( ${#S[@]} / 2 )) res dirs"
