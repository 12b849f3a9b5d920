#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin):
#  1. copies the sources named in build/sources.list into target/app-src,
#  2. unpacks each AAR (copied to target/aars by maven-dependency-plugin) into target/classes,
#  3. makes R for com.elrerel and the AARs' packages with Debian's aapt, and the resource table
#     (target/resources.ap_) that Robolectric reads through com/android/tools/test_config.properties,
#  4. builds the app's native library libopusenc (src/main/cpp, over Debian's libopus) into
#     target/native, where loader.NativeLoader finds it (the system property elrerel.native).
set -euo pipefail
shopt -s globstar nullglob
top=$(cd "$(dirname "$0")/.." && pwd)
t="$top/target"
mkdir -p "$t/classes/com/android/tools" "$t/generated-sources/r"

# 1. sources: a line is a glob under src/main/java; a line starting with ! leaves its matches out
rm -rf "$t/app-src"; mkdir -p "$t/app-src"
declare -A take=()
cd "$top/src/main/java"
while IFS= read -r line; do
  line="${line%%#*}"; line="${line//[[:space:]]/}"
  [ -n "$line" ] || continue
  if [ "${line:0:1}" = "!" ]; then
    for f in ${line:1}; do unset "take[$f]"; done
  else
    for f in $line; do [ -f "$f" ] && take[$f]=1; done
  fi
done < "$top/build/sources.list"
for f in "${!take[@]}"; do mkdir -p "$t/app-src/$(dirname "$f")"; cp "$f" "$t/app-src/$f"; done

# 2. AARs
aarres=() pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar); d="$t/aar/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$t/classes" || [ $? -le 11 ]; done
    touch "$d/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ]; then aarres+=("$d/res"); fi
done

# aapt (v1) reads some aapt2-era spellings badly: rewrite copies under target/
fix_res() { # $1 source res, $2 target copy
  rm -rf "$2"; mkdir -p "$2"; cp -r "$1"/. "$2"/
  find "$2" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr\s+format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
  find "$2" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}
resargs=()
fix_res "$top/src/main/res" "$t/res/app"; resargs+=(-S "$t/res/app")
for r in "${aarres[@]}"; do
  n=$(basename "$(dirname "$r")")
  if [ ! -f "$t/res/.done-$n" ]; then fix_res "$r" "$t/res/$n"; touch "$t/res/.done-$n"; fi
  resargs+=(-S "$t/res/$n")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com\.elrerel$' | paste -sd:)
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" \
  "${resargs[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
# the javadoc aapt writes makes the compile several times slower
find "$t/generated-sources/r" -name R.java -exec sed -i -e '/^\s*\/\*\*/,/\*\//d' {} +

cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.elrerel
P

# 4. libopusenc: WebsocketManager's encoder (and the socket stand-in's decoder), for this JVM
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$t/native"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$t/native/libopusenc.so" "$top/src/main/cpp/opusenc.c" -lopus -lpthread
