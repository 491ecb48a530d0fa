#!/usr/bin/env bash
# Android's part of the build, run by Maven in generate-sources (see pom.xml):
#  - unpacks every aar that Maven copied to target/aars; its classes.jar and libs/*.jar go
#    into target/classes, so javac, kotlinc and the tests see them (SmartRefreshLayout's
#    jetified first, tools/Jetify.java);
#  - rewrites the aars' values*.xml so that Debian's aapt (v1) reads them;
#  - one aapt call: R.java for the app, its SDK packages and every aar package, and the
#    resources apk that Robolectric loads;
#  - writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$1; target=$2; app_package=$3; sdk_packages=$4; m2=$5
asm=$m2/org/ow2/asm/asm/9.11.1/asm-9.11.1.jar:$m2/org/ow2/asm/asm-commons/9.11.1/asm-commons-9.11.1.jar
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
classes=$target/classes
gen=$target/generated-sources/r
apk=$target/resources.ap_
mkdir -p "$classes" "$gen" "$target/test-classes/com/android/tools"

res_dirs=()
packages=$sdk_packages
lstar=() # styleables whose android:lStar is dropped below; their R still gets X_android_lStar
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # SmartRefreshLayout is built against the support library: jetify it, as Gradle would
    case $dir in */io.github.scwang90.*)
      java -cp "$asm" "$base/tools/Jetify.java" "$dir/classes.jar" "$dir/jetified.jar" 2> /dev/null
      mv "$dir/jetified.jar" "$dir/classes.jar";;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2> /dev/null
    done
    # Debian's aapt is v1: ids as items, no format on android: attrs, no android attrs newer
    # than its framework-res (nor -v31 resources), ids defined where first used, and no <macro> (each macro's value goes where it is used)
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[1-9]*
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -pe '
        BEGIN { for my $f (glob(q{'"$dir"'/res/values*/*.xml})) { open my $h, "<", $f;
          my $x = do { local $/; <$h> }; $m{$1} = $2 while $x =~ m{<macro name="([^"]+)">(.*?)</macro>}gs } }
        if ($ARGV =~ m{/values[^/]*/[^/]*$}) {
          s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
          s{<attr (?:format="[^"]*"\s+)?name="(android:[^"]*)"(?:\s+format="[^"]*")?}{<attr name="$1"}g;
          s{\s*<(item|attr) name="android:(?:lStar|windowSplashScreen\w*)"(?:\s*/>|\s*>.*?</\1>)}{}gs;
          s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
          s{<dimen name="([^"]+)">([\d.]+%p?)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
        }
        else { s{"\@id/}{"\@+id/}g }
        1 while s{\@macro/(\w+)}{$m{$1}}g;'
    fi
  fi
  lstar+=($(unzip -p "$aar" 'res/values*/*.xml' 2> /dev/null | perl -0777 -ne '
    print "$1\n" while m{<declare-styleable name="(\w+)">(?:(?!</declare-styleable>).)*?"android:lStar"}gs' || true))
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
  -A "$base/src/main/assets" -I "$framework" -J "$gen" -F "$apk" --extra-packages "$packages"
# the aars' compiled code reads X_android_lStar: in every R, it takes the index of the same
# styleable's own lStar (the value the code falls back to when android:lStar is not set)
if [ ${#lstar[@]} -gt 0 ]; then
  find "$gen" -name R.java -print0 | LSTAR="${lstar[*]}" xargs -0 perl -0777 -i -pe '
    BEGIN { %s = map { $_ => 1 } split / /, $ENV{LSTAR} }
    s{^([ \t]*)public static final int (\w+)_lStar = (\d+);\n(?!\s*public static final int \2_android_lStar\b)}
     {$s{$2} ? "$&$1public static final int $2_android_lStar = $3;\n" : $&}gme'
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_merged_assets=$base/src/main/assets
android_custom_package=$app_package
PROPS
