#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project dir.
#  1. mirror src/main/java -> target/src-included and src/test/java -> target/test-included,
#     minus the files in $COMPILE_EXCLUDES;
#     when the SET of compiled files changed, wipe target/classes (no stale classes)
#  2. unpack every AAR listed in target/aars.txt (written by dependency:list):
#     classes.jar (+ libs/*.jar) -> target/classes (compile scope) or target/test-classes
#     (test scope); the rest -> target/aar/<group>_<artifact>/, res/ normalised for aapt v1
#  3. aapt: app res + AAR res -> R.java (app package + $EXTRA_PACKAGES), R.txt, resources.ap_;
#     assets: src/main/assets + target/assets-lib (pdf.js, unpacked by Maven)
#  4. R.java per library package: the library's own symbols (its R.txt), the app's final ids
#  5. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail

PKG=${ANDROID_PACKAGE:?}
EXTRA=${EXTRA_PACKAGES:-}
EXCLUDES=${COMPILE_EXCLUDES:-compile-excludes.txt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
GEN=$T/generated-sources/r

command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-res.sh: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# ---------- 1. sources minus excludes (main: src/main/java, tests: src/test/java) ----------
declare -A EXACT=(); GLOBS=()
if [ -f "$EXCLUDES" ]; then
  while IFS= read -r p || [ -n "$p" ]; do
    p=${p%%#*}; p=${p%"${p##*[![:space:]]}"}; p=${p#"${p%%[![:space:]]*}"}; p=${p#src/main/java/}
    [ -z "$p" ] && continue
    if [[ $p == *[*?[]* ]]; then GLOBS+=("$p"); else
      EXACT[$p]=1; f=$p; [[ $f == src/test/java/* ]] || f=src/main/java/$f
      [ -e "$f" ] || echo "android-res.sh: warning: excluded file not found: $p" >&2; fi
  done < "$EXCLUDES"
fi
# mirror SRC to OUT minus the excluded files (test files are named src/test/java/... in the list)
mirror() {
  local SRC=$1 OUT=$2 PFX=$3 rel key skip f g
  declare -A KEEP=(); n_out=0; LIST=""
  while IFS= read -r -d '' f; do
    rel=${f#"$SRC"/}; key=$PFX$rel
    skip=${EXACT[$key]:-0}
    if [ "$skip" = 0 ]; then for g in "${GLOBS[@]}"; do [[ $key == $g ]] && { skip=1; break; }; done; fi
    if [ "$skip" = 1 ]; then n_out=$((n_out+1)); continue; fi
    KEEP[$rel]=1; LIST+="$rel"$'\n'
    if [ ! -e "$OUT/$rel" ] || [ "$f" -nt "$OUT/$rel" ] || [ "$f" -ot "$OUT/$rel" ]; then
      mkdir -p "$(dirname "$OUT/$rel")"; cp -p "$f" "$OUT/$rel"
    fi
  done < <([ -d "$SRC" ] && find "$SRC" -type f \( -name '*.java' -o -name '*.kt' \) -print0 | sort -z)
  mkdir -p "$OUT"
  while IFS= read -r -d '' f; do rel=${f#"$OUT"/}; [ -n "${KEEP[$rel]:-}" ] || rm -f "$f"; done < <(find "$OUT" -type f -print0)
  find "$OUT" -mindepth 1 -type d -empty -delete
  n_in=${#KEEP[@]}
}
mirror src/main/java "$T/src-included" ""
SET_SIG=$(printf '%s' "$LIST" | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/src-set.md5" 2>/dev/null)" != "$SET_SIG" ]; then
  # a file joined or left the build: kotlinc leaves stale classes behind, so start over
  rm -rf "$T/classes" "$T/kotlin-ic" "$T/maven-status/maven-compiler-plugin/compile"
  echo "$SET_SIG" > "$T/src-set.md5"
fi
echo "android-res.sh: sources: $n_in compiled, $n_out excluded by $(basename "$EXCLUDES")"
mirror src/test/java "$T/test-included" src/test/java/
T_SIG=$(printf '%s' "$LIST" | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/test-set.md5" 2>/dev/null)" != "$T_SIG" ]; then
  rm -rf "$T/test-classes/com/brivomex" "$T/maven-status/maven-compiler-plugin/testCompile"
  echo "$T_SIG" > "$T/test-set.md5"
fi
echo "android-res.sh: tests: $n_in compiled, $n_out excluded"

# ---------- 2. AARs ----------
mkdir -p "$T/aar" "$T/classes/META-INF/aar-stamps" "$T/test-classes/META-INF/aar-stamps"
RES_DIRS=()          # in declaration order = overlay precedence
LIB_PKGS=()          # "package|R.txt"
while IFS= read -r line; do
  aar=$(grep -o '/[^ ]*\.aar' <<<"$line") || continue
  IFS=: read -r g a _type v scope _rest <<<"$(awk '{print $1}' <<<"$line")"
  d=$T/aar/${g}_${a}
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  stamp=$dest/META-INF/aar-stamps/${g}_${a}-$v
  if [ ! -f "$stamp" ] || [ ! -d "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d "$d/res" ]; then
      # aapt v1 vs. aapt2-era AAR resources (all rewrites keep the meaning):
      #  <id name="x"/>                      -> <item type="id" name="x"/>
      #  <attr format=".." name="android:x"> -> <attr name="android:x"> (re-declared framework attr)
      #  "@id/x" in layouts etc.             -> "@+id/x" (forward references)
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
      find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    fi
    touch "$stamp"
  fi
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && RES_DIRS+=("$d/res")
  libpkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$libpkg" ] && [ -f "$d/R.txt" ] && LIB_PKGS+=("$libpkg|$d/R.txt")
done < "$T/aars.txt"

# ---------- 3. aapt (skipped when no input changed) ----------
AP=$T/resources.ap_
# signature of every input (names + mtimes: added, changed and deleted files all count)
SIG=$( { find src/main/res stubs/res src/main/assets "$T/assets-lib" src/main/AndroidManifest.xml "$T/aar" "$0" -type f -printf '%p %T@\n' 2>/dev/null | sort
         echo "$PKG $EXTRA ${RES_DIRS[*]}"; } | md5sum | cut -d' ' -f1)
if [ -f "$AP" ] && [ -d "$GEN" ] && [ "$(cat "$T/res-inputs.md5" 2>/dev/null)" = "$SIG" ]; then
  echo "android-res.sh: resources up to date"
else
  rm -rf "$GEN" "$T/r-txt"; mkdir -p "$GEN" "$T/r-txt"
  S_ARGS=(-S src/main/res); [ -d stubs/res ] && S_ARGS+=(-S stubs/res); for r in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$r"); done
  A_ARGS=(); for a in src/main/assets "$T/assets-lib"; do [ -d "$a" ] && A_ARGS+=(-A "$a"); done
  X_ARGS=(); [ -n "$EXTRA" ] && X_ARGS=(--extra-packages "$EXTRA")
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${S_ARGS[@]}" "${A_ARGS[@]}" "${X_ARGS[@]}" \
    -J "$GEN" --output-text-symbols "$T/r-txt" -F "$AP"
  # ---------- 4. library R classes: the library's own symbols with the app's final values ----------
  for e in "${LIB_PKGS[@]}"; do
    lp=${e%%|*}; rtxt=${e#*|}
    [[ ":$PKG:$EXTRA:" == *":$lp:"* ]] && continue
    outf=$GEN/${lp//.//}/R.java; mkdir -p "$(dirname "$outf")"
    awk -v pkg="$lp" '
      FNR==NR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; kind[k]=$1; next }
      { k=$2" "$3; if (!(k in val)) { missing++; next }
        if (!($2 in seen)) { seen[$2]=1; types[++nt]=$2 }
        body[$2]=body[$2] "    public static final " kind[k] " " $3 " = " val[k] ";\n" }
      END { printf "package %s;\n\npublic final class R {\n", pkg
            for (i=1;i<=nt;i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
            print "}"
            if (missing) printf "android-res.sh: note: %s: %d symbols of its R.txt are not in the app (not generated)\n", pkg, missing > "/dev/stderr" }
    ' "$T/r-txt/R.txt" "$rtxt" > "$outf"
  done
  echo "$SIG" > "$T/res-inputs.md5"
  echo "android-res.sh: aapt done: $(find "$GEN" -name R.java | wc -l) R classes, $(wc -l < "$T/r-txt/R.txt") symbols"
fi

# ---------- 5. Robolectric build-system config (binary resources) ----------
CFG=$T/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
cat > "$CFG" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$AP
android_custom_package=$PKG
EOF
