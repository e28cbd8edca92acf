#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin does for a Gradle build: unpacks the library AARs
# (classes for the compilers and tests, res for aapt), builds the resource package with Debian's
# aapt v1, writes each library's R class, and copies the sources that kapt reads without the
# committed Dagger factories. Run by Maven in generate-sources from the project root.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/aar-classes" "$T/aar-res" "$T/aapt-gen" "$T/generated-sources/r" "$T/kapt-sources"
mkdir -p "$T/aar-classes" "$T/aar-res" "$T/aapt-gen" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

unpack_classes() { # aar dir -> classes folder
  [ -f "$1/classes.jar" ] && unzip -qo "$1/classes.jar" -d "$2"
  for jar in "$1"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  return 0
}

res_args=(); packages=()
for aar in "$T"/aar/main/*.aar; do
  name=$(basename "$aar" .aar); d="$T/aar-x/$name"
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$T/aar-classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/aar-res/$name"; res_args+=(-S "$T/aar-res/$name")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1):$d/R.txt")
  fi
done
for aar in "$T"/aar/test/*.aar; do
  d="$T/aar-x/test-$(basename "$aar" .aar)"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$T/test-classes"
done
cp -r "$T/aar-classes/." "$T/classes/"

# The libraries' res is written for aapt2; four rewrites make aapt v1 read it.
find "$T/aar-res" -name '*.xml' -print0 | xargs -0 sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#"@id/#"@+id/#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr format="float" name="android_lStar"/>#g' \
  -e 's#<attr (format="[^"]*" )?name="android:([^"]*)"( format="[^"]*")?#<attr name="android:\2"#g'

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res_args[@]}" \
  -J "$T/aapt-gen" --output-text-symbols "$T/aapt-gen" -F "$T/resources.ap_"

# Each library's R class holds the names its own R.txt lists, with the ids of the final table.
for entry in "${packages[@]}"; do
  pkg=${entry%%:*}; rtxt=${entry#*:}
  out="$T/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; final[key] = v; next }
    { key = $2 " " $3; if (!(key in final) || seen[key]++) next
      types[$2] = types[$2] "        public static " $1 " " $3 " = " final[key] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in types) print "    public static final class " t " {\n" types[t] "    }"
          print "}" }' "$T/aapt-gen/R.txt" "$rtxt" > "$out"
done

mkdir -p "$T/kapt-sources"; cp -r src/main/java/. "$T/kapt-sources/"
find "$T/kapt-sources" -name '*Module_*Factory.java' -delete
